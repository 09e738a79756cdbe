package net.dorvobex.dih.interaction.applicationcommand;

import org.javacord.api.interaction.AutocompleteInteraction;
import org.javacord.api.interaction.SlashCommandBuilder;
import org.javacord.api.interaction.SlashCommandInteraction;

/**
 * A slash command which uses
 * {@link org.javacord.api.interaction.SlashCommand#with(String, String)} to make
 * the {@link SlashCommand} register with the API
 */
public abstract sealed class SlashCommand extends AbstractApplicationCommand
        permits GlobalSlashCommand, ServerSlashCommand {

    private final SlashCommandBuilder slashCommandBuilder;

    protected SlashCommand(String name, String description, boolean global) {
        super(name, global);
        // The builder is made once and kept. Changes made to it later still reach every following
        // bulk overwrite.
        this.slashCommandBuilder = org.javacord.api.interaction.SlashCommand.with(name, description);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final SlashCommandBuilder getApplicationCommandBuilder() {
        // Always the same instance, which the handler's builder set and the tests rely on.
        return this.slashCommandBuilder;
    }

    /**
     * Executes as soon as the registered {@link SlashCommandInteraction} happens
     *
     * @param slashCommandInteraction the Interaction which gets passed by Javacord
     */
    public abstract void runCommand(SlashCommandInteraction slashCommandInteraction);

    /**
     * Executes as soon as an {@link AutocompleteInteraction} of the command
     * happens; does nothing unless overridden
     *
     * @param autocompleteInteraction the Interaction which gets passed by Javacord
     */
    public void runAutocomplete(AutocompleteInteraction autocompleteInteraction) {
    }
}
