package net.dorvobex.dih.interaction.applicationcommand;

import org.javacord.api.interaction.MessageContextMenu;
import org.javacord.api.interaction.MessageContextMenuBuilder;
import org.javacord.api.interaction.MessageContextMenuInteraction;

/**
 * A message context menu command which uses
 * {@link MessageContextMenu#with(String)} to make
 * the {@link MessageContextMenuCommand} register with the API
 */
public abstract non-sealed class MessageContextMenuCommand extends AbstractApplicationCommand {

    private final MessageContextMenuBuilder messageContextMenuBuilder;

    // The builder is created once here and reused, so every caller of getApplicationCommandBuilder
    // shares one mutable builder.
    protected MessageContextMenuCommand(String name, boolean global) {
        super(name, global);
        // The builder takes the same name given to the superclass, so the registered menu name and
        // the command name always agree.
        this.messageContextMenuBuilder = MessageContextMenu.with(name);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final MessageContextMenuBuilder getApplicationCommandBuilder() {
        // Final so subclasses cannot swap in a builder whose name differs from the command name.
        return this.messageContextMenuBuilder;
    }

    /**
     * Executes as soon as the registered
     * {@link MessageContextMenuInteraction} happens
     *
     * @param messageContextMenuInteraction the Interaction which gets passed by
     *            Javacord
     */
    public abstract void runCommand(MessageContextMenuInteraction messageContextMenuInteraction);
}
