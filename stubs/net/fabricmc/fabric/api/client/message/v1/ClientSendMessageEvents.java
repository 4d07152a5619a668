// Stand-in for Fabric API's ClientSendMessageEvents: listeners that change a chat message or command before it is sent.
package net.fabricmc.fabric.api.client.message.v1;

import net.fabricmc.fabric.api.event.Event;

public class ClientSendMessageEvents {
    public static final Event<ModifyChat> MODIFY_CHAT = new Event<>();
    public static final Event<ModifyCommand> MODIFY_COMMAND = new Event<>();

    @FunctionalInterface
    public interface ModifyChat {
        String modifySendChatMessage(String message);
    }

    @FunctionalInterface
    public interface ModifyCommand {
        String modifySendCommandMessage(String command);
    }
}
