// Stand-in for DataFixerUpper's DataResult, a successful one: the stand-in codecs do not fail.
package com.mojang.serialization;

public record DataResult<R>(R result) { public R getOrThrow() { return result; } }
