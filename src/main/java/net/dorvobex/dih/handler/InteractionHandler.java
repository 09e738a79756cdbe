/*
 * Keeps registered components and application commands and routes incoming Javacord events to
 * them. Commands go into one of three maps keyed by kind and name: global ones, server ones shared
 * by every server in SIMPLE mode, and server ones per server id in COMPLEX mode.
 * commands(serverId) picks the map, and both event dispatch and the bulk overwrites read through
 * it. attachListeners adds seven listeners: the four command listeners look up one command by
 * kind, server id and name, and the three component listeners stream every component whose prefix
 * starts the custom id.
 */
package net.dorvobex.dih.handler;

import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.stream.*;
import net.dorvobex.dih.interaction.Interaction;
import net.dorvobex.dih.interaction.applicationcommand.*;
import net.dorvobex.dih.interaction.component.*;
import org.javacord.api.DiscordApi;
import org.javacord.api.interaction.ApplicationCommand;
import org.javacord.api.interaction.ApplicationCommandBuilder;
import org.javacord.api.interaction.ApplicationCommandInteraction;

/**
 * Registers the {@link Interaction}s and forwards the interactions of Javacord to them
 */
public abstract sealed class InteractionHandler permits SimpleInteractionHandler, ComplexInteractionHandler {

    /**
     * Fixed by the subclass; it decides whether non-global commands may be registered without a
     * server id and which map a server id resolves to.
     */
    private final ComplexityMode complexityMode;
    /**
     * Kept in registration order with duplicates allowed, and every component whose kind and
     * prefix match an event runs.
     */
    private final List<AbstractComponent> components = new ArrayList<>();
    // Commands are keyed by their kind and name, so commands of different kinds may share a name.
    private final Map<List<Object>, AbstractApplicationCommand> globalCommands = new HashMap<>();
    /**
     * Used only in SIMPLE mode, where it answers lookups for every server id alike.
     */
    private final Map<List<Object>, AbstractApplicationCommand> serverCommands = new HashMap<>();
    /**
     * Used only in COMPLEX mode; package-private so ComplexInteractionHandler can create a
     * server's inner map on that server's first registration.
     */
    final Map<Long, Map<List<Object>, AbstractApplicationCommand>> serverCommandsById = new HashMap<>();

    InteractionHandler(ComplexityMode complexityMode) {
        this.complexityMode = complexityMode;
    }

    /**
     * Registers a component, a global command or (simple handler) a server command
     *
     * @param interaction the {@link Interaction}
     * @return this handler
     */
    public InteractionHandler registerInteraction(Interaction interaction) {
        // A null interaction matches neither branch and ends in the IllegalArgumentException.
        if (interaction instanceof AbstractComponent component) {
            this.components.add(component);
        } else if (interaction instanceof AbstractApplicationCommand command
                && (command.isGlobal() || this.complexityMode == ComplexityMode.SIMPLE)) {
            // A non-global command reaches here only in SIMPLE mode; in COMPLEX mode it must come
            // through registerInteraction(serverId, command). Registering the same kind and name
            // again replaces the earlier command.
            put(command.isGlobal() ? this.globalCommands : this.serverCommands, command);
        } else {
            throw new IllegalArgumentException("Cannot register " + interaction);
        }
        return this;
    }

    /**
     * Shared with ComplexInteractionHandler, so every map uses the same key layout that find
     * builds.
     */
    static void put(Map<List<Object>, AbstractApplicationCommand> commands, AbstractApplicationCommand command) {
        // Both slash subclasses map to SlashCommand.class, so slash and autocomplete lookups find
        // them; the sealed base permits only three kinds, so the last branch covers the user
        // context menu command.
        Class<?> kind = command instanceof SlashCommand ? SlashCommand.class
                : command instanceof MessageContextMenuCommand ? MessageContextMenuCommand.class
                : UserContextMenuCommand.class;
        // Example: a message and a user context menu command both named "info" get keys
        // [MessageContextMenuCommand.class, "info"] and [UserContextMenuCommand.class, "info"], so
        // both are kept.
        commands.put(List.of(kind, command.getName()), command);
    }

    /**
     * Adds the listeners which forward the interactions to the registered ones
     *
     * @param api the {@link DiscordApi}
     * @return this handler
     */
    public InteractionHandler attachListeners(DiscordApi api) {
        // Each call adds another set of seven listeners to the api.
        api.addSlashCommandCreateListener(event -> {
            var interaction = event.getSlashCommandInteraction();
            execute(new SlashCommandInteractionListenerData(interaction, serverId(interaction),
                    interaction.getCommandName()));
        });
        api.addAutocompleteCreateListener(event -> {
            var interaction = event.getAutocompleteInteraction();
            execute(new AutocompleteInteractionListenerData(interaction, serverId(interaction),
                    interaction.getCommandName()));
        });
        api.addMessageContextMenuCommandListener(event -> {
            var interaction = event.getMessageContextMenuInteraction();
            execute(new MessageContextMenuInteractionListenerData(interaction, serverId(interaction),
                    interaction.getCommandName()));
        });
        api.addUserContextMenuCommandListener(event -> {
            var interaction = event.getUserContextMenuInteraction();
            execute(new UserContextMenuInteractionListenerData(interaction, serverId(interaction),
                    interaction.getCommandName()));
        });
        // Component events skip the server-id lookup and are matched on kind and custom id alone.
        api.addButtonClickListener(event -> {
            var interaction = event.getButtonInteraction();
            components(ButtonComponent.class, interaction.getCustomId())
                    .forEach(component -> component.runButtonComponent(interaction));
        });
        api.addSelectMenuChooseListener(event -> {
            var interaction = event.getSelectMenuInteraction();
            components(SelectMenuComponent.class, interaction.getCustomId())
                    .forEach(component -> component.runSelectMenuComponent(interaction));
        });
        api.addModalSubmitListener(event -> {
            var interaction = event.getModalInteraction();
            components(ModalComponent.class, interaction.getCustomId())
                    .forEach(component -> component.runModalComponent(interaction));
        });
        return this;
    }

    /**
     * An empty server id marks a global command and becomes null, which commands(...) maps to the
     * global map.
     */
    private static Long serverId(ApplicationCommandInteraction interaction) {
        return interaction.getRegisteredCommandServerId().orElse(null);
    }

    private void execute(SlashCommandInteractionListenerData data) {
        find(SlashCommand.class, data.serverId(), data.commandName())
                .ifPresent(command -> command.runCommand(data.slashCommandInteraction()));
    }

    /**
     * Autocomplete uses the slash command's key, so the same SlashCommand receives both its runs
     * and its autocompletes.
     */
    private void execute(AutocompleteInteractionListenerData data) {
        find(SlashCommand.class, data.serverId(), data.commandName())
                .ifPresent(command -> command.runAutocomplete(data.autocompleteInteraction()));
    }

    private void execute(MessageContextMenuInteractionListenerData data) {
        find(MessageContextMenuCommand.class, data.serverId(), data.commandName())
                .ifPresent(command -> command.runCommand(data.messageContextMenuInteraction()));
    }

    private void execute(UserContextMenuInteractionListenerData data) {
        find(UserContextMenuCommand.class, data.serverId(), data.commandName())
                .ifPresent(command -> command.runCommand(data.userContextMenuInteraction()));
    }

    private <T extends AbstractApplicationCommand> Optional<T> find(Class<T> kind, Long serverId, String name) {
        // The cast cannot fail because the key already holds the kind; an unknown name gives an
        // empty Optional and the event is dropped.
        return Optional.ofNullable(commands(serverId).get(List.of(kind, name))).map(kind::cast);
    }

    private Map<List<Object>, AbstractApplicationCommand> commands(Long serverId) {
        // A null id selects the global commands in both modes.
        if (serverId == null) {
            return this.globalCommands;
        }
        return switch (this.complexityMode) {
            case SIMPLE -> this.serverCommands;
            // Example: with commands on servers 1 and 2, an event from server 3 gets the empty
            // immutable Map.of(), so nothing runs and no map is added for 3.
            case COMPLEX -> this.serverCommandsById.getOrDefault(serverId, Map.of());
        };
    }

    private <T extends AbstractComponent> Stream<T> components(Class<T> kind, String customId) {
        // Example: prefix "vote" matches "vote:yes" but not "no-vote"; the class filter keeps a
        // button click from reaching select menu or modal components with the same prefix.
        return this.components.stream().filter(kind::isInstance).map(kind::cast)
                .filter(component -> customId.startsWith(component.getCustomIdPrefix()));
    }

    /**
     * Overwrites the global commands with the registered ones
     *
     * @param api the {@link DiscordApi}
     * @return the registered commands
     */
    public CompletableFuture<Set<ApplicationCommand>> bulkOverwriteGlobalApplicationCommands(DiscordApi api) {
        // Passing null selects the global map, so only global commands are sent.
        return api.bulkOverwriteGlobalApplicationCommands(builders(null));
    }

    /**
     * Overwrites the commands of a server with the ones served on it
     *
     * @param api      the {@link DiscordApi}
     * @param serverId the server id
     * @return the registered commands
     */
    public CompletableFuture<Set<ApplicationCommand>> bulkOverwriteServerApplicationCommands(DiscordApi api,
                                                                                            long serverId) {
        // In SIMPLE mode every server id gets the same set; in COMPLEX mode an id with no
        // registrations sends an empty set.
        return api.bulkOverwriteServerApplicationCommands(serverId, builders(serverId));
    }

    private Set<ApplicationCommandBuilder<?, ?, ?>> builders(Long serverId) {
        // Collected into a set, so builders that are equal appear only once.
        return commands(serverId).values().stream()
                .map(AbstractApplicationCommand::getApplicationCommandBuilder).collect(Collectors.toSet());
    }
}
