package net.dorvobex.dih.interaction.applicationcommand;

/**
 * A {@link SlashCommand} which gets registered globally.
 */
public abstract non-sealed class GlobalSlashCommand extends SlashCommand {

    public GlobalSlashCommand(String name, String description) {
        // Passing true marks this command for global registration.
        super(name, description, true);
    }
}
