package net.dorvobex.dih.interaction.applicationcommand;

import org.javacord.api.interaction.UserContextMenu;
import org.javacord.api.interaction.UserContextMenuBuilder;
import org.javacord.api.interaction.UserContextMenuInteraction;

/**
 * A user context menu command which uses
 * {@link UserContextMenu#with(String)} to make the
 * {@link UserContextMenuCommand} register with the API
 */
public abstract non-sealed class UserContextMenuCommand extends AbstractApplicationCommand {

    private final UserContextMenuBuilder userContextMenuBuilder;

    // One builder per instance is created here; all callers of getApplicationCommandBuilder share
    // and mutate the same object.
    protected UserContextMenuCommand(String name, boolean global) {
        super(name, global);
        // The builder is built from the constructor name, keeping the registered menu name equal
        // to the command name.
        this.userContextMenuBuilder = UserContextMenu.with(name);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final UserContextMenuBuilder getApplicationCommandBuilder() {
        // Final so subclasses cannot return a builder with a different name.
        return this.userContextMenuBuilder;
    }

    /**
     * Executes as soon as the registered {@link UserContextMenuInteraction} happens
     *
     * @param userContextMenuInteraction the Interaction which gets passed by Javacord
     */
    public abstract void runCommand(UserContextMenuInteraction userContextMenuInteraction);
}
