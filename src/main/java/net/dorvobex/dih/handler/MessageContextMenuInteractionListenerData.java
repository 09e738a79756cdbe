package net.dorvobex.dih.handler;

import org.javacord.api.interaction.MessageContextMenuInteraction;

/**
 * Pojo for holding data for
 * {@code net.dorvobex.dih.executor.MessageContextMenuListenerExecutor}
 *
 * @param messageContextMenuInteraction a
 *        {@link org.javacord.api.interaction.MessageContextMenuInteraction}
 * @param serverId                      the server id
 * @param commandName                   the name of the command
 */
record MessageContextMenuInteractionListenerData(MessageContextMenuInteraction messageContextMenuInteraction,
                                                 Long serverId, String commandName) {

}
