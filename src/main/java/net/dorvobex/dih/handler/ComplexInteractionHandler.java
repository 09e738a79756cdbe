package net.dorvobex.dih.handler;

import java.util.HashMap;
import net.dorvobex.dih.interaction.applicationcommand.AbstractApplicationCommand;

/**
 * An {@link InteractionHandler} which holds the server commands for each server on its own
 */
public final class ComplexInteractionHandler extends InteractionHandler {

    public ComplexInteractionHandler() {
        super(ComplexityMode.COMPLEX);
    }

    /**
     * Registers a command for a server
     *
     * @param serverId the server id
     * @param command  the {@link AbstractApplicationCommand}
     * @return this handler
     */
    public ComplexInteractionHandler registerInteraction(long serverId, AbstractApplicationCommand command) {
        // The server's map is created on first use. A command with the same kind and name on the
        // same server replaces the earlier one.
        put(this.serverCommandsById.computeIfAbsent(serverId, id -> new HashMap<>()), command);
        return this;
    }
}
