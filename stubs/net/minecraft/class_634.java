// Stand-in for Minecraft 1.17's ClientPlayNetworkHandler: the client's end of the connection.
package net.minecraft;

import java.util.function.Consumer;

public class class_634 implements class_2547 {
    public final class_310 client;
    private final class_3244 server;

    public class_634(class_310 client, class_3244 server) {
        this.client = client;
        this.server = server;
        server.client = this;
    }

    /** Queues a packet for the server's next turn. */
    public void send(Consumer<class_3244> packet) {
        server.server.execute(() -> packet.accept(server));
    }
}
