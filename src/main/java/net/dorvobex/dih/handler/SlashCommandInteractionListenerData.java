package net.dorvobex.dih.handler;

import org.javacord.api.interaction.SlashCommandInteraction;

/**
 * Pojo for holding data for
 * {@code net.dorvobex.dih.executor.SlashCommandInteractionListenerExecutor}
 *
 * @param slashCommandInteraction the
 *        {@link org.javacord.api.interaction.SlashCommandInteraction}
 * @param serverId                the server id
 * @param commandName             the name of the command
 */
record SlashCommandInteractionListenerData(SlashCommandInteraction slashCommandInteraction,
                                           Long serverId, String commandName) {

}
