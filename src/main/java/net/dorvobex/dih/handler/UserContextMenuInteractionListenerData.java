package net.dorvobex.dih.handler;

import org.javacord.api.interaction.UserContextMenuInteraction;

/**
 * Pojo for holding data for the user context menu listener executor
 *
 * @param userContextMenuInteraction a
 *        {@link org.javacord.api.interaction.UserContextMenuInteraction}
 * @param serverId                   the server id
 * @param commandName                the name of the command
 */
record UserContextMenuInteractionListenerData(UserContextMenuInteraction userContextMenuInteraction,
                                              Long serverId, String commandName) {

}
