package net.dorvobex.dih.handler;

import org.javacord.api.interaction.AutocompleteInteraction;

/**
 * Pojo for holding data for
 * {@code net.dorvobex.dih.executor.AutocompleteInteractionListenerExecutor}
 *
 * @param autocompleteInteraction the
 *        {@link org.javacord.api.interaction.AutocompleteInteraction}
 * @param serverId                the server id
 * @param commandName             the name of the command
 */
record AutocompleteInteractionListenerData(AutocompleteInteraction autocompleteInteraction,
                                           Long serverId , String commandName) {

}
