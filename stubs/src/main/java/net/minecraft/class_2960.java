// Stand-in for Minecraft's Identifier.
package net.minecraft;

public record class_2960(String namespace, String path) {
    public static class_2960 method_12829(String id) {
        int colon = id.indexOf(':'); String namespace = colon < 0 ? "minecraft" : id.substring(0, colon), path = id.substring(colon + 1);
        // Here ":x" gives null; the game reads it as minecraft:x.
        return namespace.matches("[a-z0-9_.-]+") && path.matches("[a-z0-9_./-]+") ? new class_2960(namespace, path) : null;
    }
    public static class_2960 method_60654(String id) { class_2960 parsed = method_12829(id); if (parsed == null) throw new IllegalArgumentException("Invalid ID: " + id); return parsed; }
    @Override public String toString() { return namespace + ":" + path; }
}
