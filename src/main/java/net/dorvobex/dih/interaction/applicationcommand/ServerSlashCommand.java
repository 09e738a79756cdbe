package net.dorvobex.dih.interaction.applicationcommand;

/**
 * A {@link SlashCommand} which gets registered for a server.
 */
public abstract non-sealed class ServerSlashCommand extends SlashCommand {

    public ServerSlashCommand(String name, String description) {
        // Passing false marks this command for server registration rather than global.
        super(name, description, false);
    }
}
