package net.dorvobex.dih.interaction.applicationcommand;

import net.dorvobex.dih.interaction.Interaction;
import org.javacord.api.interaction.ApplicationCommandBuilder;

/**
 * The base class for all application commands, which get registered
 * globally or for a server
 */
public abstract sealed class AbstractApplicationCommand implements Interaction
        permits SlashCommand, MessageContextMenuCommand, UserContextMenuCommand {

    /**
     * Together with the command kind, the name forms the key the handler registers and looks up
     * by.
     */
    private final String name;
    /**
     * Decides whether the handler keeps the command among the global or the server commands.
     */
    private final boolean global;

    protected AbstractApplicationCommand(String name, boolean global) {
        this.name = name;
        this.global = global;
    }

    /**
     * Gets the name of the command
     *
     * @return the name
     */
    public String getName() {
        return this.name;
    }

    /**
     * Gets whether the command gets registered globally
     *
     * @return true if global, false if for a server
     */
    public boolean isGlobal() {
        return this.global;
    }

    /**
     * Gets the builder which registers the command with the API
     *
     * @return the builder
     */
    public abstract ApplicationCommandBuilder<?, ?, ?> getApplicationCommandBuilder();
}
