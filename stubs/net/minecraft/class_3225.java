// Stand-in for Minecraft 1.17's ServerPlayerInteractionManager: the server player's game mode.
package net.minecraft;

public class class_3225 {
    private final class_3222 player;
    private class_1934 field_14005 = class_1934.SURVIVAL;

    public class_3225(class_3222 player) {
        this.player = player;
    }

    public void setGameMode(class_1934 gameMode) {
        field_14005 = gameMode;
        player.setGameMode(gameMode);
    }

    public boolean method_14268() {
        return field_14005.method_8386();
    }
}
