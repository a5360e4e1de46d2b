// Stand-in for Forge's NetworkEvent: the context a received message is handled in. The stand-in delivers on the
// client's own thread, so enqueued work runs at once.
package net.minecraftforge.network;

import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
    public static class Context {
        public void enqueueWork(Runnable work) {
            work.run();
        }

        /** The stand-in's channel does not wait on the handler, so there is nothing to record. */
        public void setPacketHandled(boolean packetHandled) {
        }
    }
}
