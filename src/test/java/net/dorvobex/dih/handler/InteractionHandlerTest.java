/*
 * Checks registration, dispatch and bulk overwrite of both handlers against a mocked DiscordApi.
 * Commands and components are partial mocks built with their real constructors, so names, prefixes
 * and builders are real while their run methods can be verified. listener(...) attaches a handler
 * to a fresh mock api and fishes out the listener it added. The tests then fire that listener with
 * events whose every method returns the prepared interaction.
 */
package net.dorvobex.dih.handler;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.mockito.Mockito.*;

import java.util.Optional;
import java.util.Set;
import net.dorvobex.dih.interaction.Interaction;
import net.dorvobex.dih.interaction.applicationcommand.*;
import net.dorvobex.dih.interaction.component.*;
import org.javacord.api.DiscordApi;
import org.javacord.api.event.interaction.*;
import org.javacord.api.interaction.*;
import org.javacord.api.listener.interaction.*;
import org.junit.jupiter.api.Test;

class InteractionHandlerTest {

    // Real constructor and methods; the abstract run methods do nothing.
    private static <T> T real(Class<T> type, Object... args) {
        // useConstructor runs the real constructor with args, so fields such as the name and the
        // builder are set as they would be outside the test.
        return mock(type, withSettings().useConstructor(args).defaultAnswer(CALLS_REAL_METHODS));
    }

    // Every method gives the value: an event its interaction, a component its custom id.
    private static <T> T returning(Class<T> type, Object value) {
        // This works because each such mock is asked for one thing only: an event for its
        // interaction, a component interaction for its custom id.
        return mock(type, invocation -> value);
    }

    private static <L> L listener(InteractionHandler handler, Class<L> type) {
        DiscordApi api = mock(DiscordApi.class);
        handler.attachListeners(api);
        // The mock api records each add call with the listener as first argument, picked here by
        // interface; orElseThrow fails the test if the handler never added a listener of that
        // type.
        return mockingDetails(api).getInvocations().stream().map(invocation -> invocation.getArgument(0))
                .filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
    }

    private static <T extends ApplicationCommandInteraction> T command(Class<T> type, Long serverId, String name) {
        T interaction = mock(type);
        // A null server id gives an empty Optional, which the handler treats as a global command.
        when(interaction.getRegisteredCommandServerId()).thenReturn(Optional.ofNullable(serverId));
        when(interaction.getCommandName()).thenReturn(name);
        return interaction;
    }

    @Test
    void bulkOverwritesHandOverTheCommandsServedThere() {
        DiscordApi api = mock(DiscordApi.class);
        var global = real(GlobalSlashCommand.class, "ping", "Ping");
        var server = real(ServerSlashCommand.class, "ping", "Ping");
        var menu = real(MessageContextMenuCommand.class, "ping", false);
        // Simple handler: global goes to the global map, while server and menu share the server
        // map under different kinds despite the same name, so the overwrite for server 1 must send
        // exactly those two builders.
        new SimpleInteractionHandler().registerInteraction(global).registerInteraction(server)
                .registerInteraction(menu).bulkOverwriteServerApplicationCommands(api, 1);
        verify(api).bulkOverwriteServerApplicationCommands(1,
                Set.of(server.getApplicationCommandBuilder(), menu.getApplicationCommandBuilder()));
        // menu sits only on server 2, so overwriting server 2 sends only its builder, and the
        // global overwrite sends only global's.
        var complex = new ComplexInteractionHandler().registerInteraction(1, server).registerInteraction(2, menu);
        complex.registerInteraction(global).bulkOverwriteGlobalApplicationCommands(api);
        complex.bulkOverwriteServerApplicationCommands(api, 2);
        verify(api).bulkOverwriteGlobalApplicationCommands(Set.of(global.getApplicationCommandBuilder()));
        verify(api).bulkOverwriteServerApplicationCommands(2, Set.of(menu.getApplicationCommandBuilder()));
    }

    @Test
    void slashCommandsRunTheCommandOfTheirServer() {
        var server = real(ServerSlashCommand.class, "ping", "Ping");
        var other = real(ServerSlashCommand.class, "ping", "Ping");
        var ping = command(SlashCommandInteraction.class, 1L, "ping");
        // In SIMPLE mode the server-1 event finds server in the shared server map.
        listener(new SimpleInteractionHandler().registerInteraction(server), SlashCommandCreateListener.class)
                .onSlashCommandCreate(returning(SlashCommandCreateEvent.class, ping));
        verify(server).runCommand(ping);
        var complex = listener(new ComplexInteractionHandler().registerInteraction(1, server)
                .registerInteraction(2, other), SlashCommandCreateListener.class);
        // Server 1 maps to server, while the event from server 3 finds no map and runs nothing;
        // with the earlier simple run the count reaches two, and other on server 2 never runs.
        complex.onSlashCommandCreate(returning(SlashCommandCreateEvent.class, ping));
        complex.onSlashCommandCreate(returning(SlashCommandCreateEvent.class,
                command(SlashCommandInteraction.class, 3L, "ping")));
        verify(server, times(2)).runCommand(ping);
        verify(other, never()).runCommand(any());
    }

    @Test
    void autocompleteRunsTheSlashCommand() {
        var global = real(GlobalSlashCommand.class, "ping", "Ping");
        // The null server id sends the lookup to the global map, under the SlashCommand key that
        // runAutocomplete shares with runCommand.
        var interaction = command(AutocompleteInteraction.class, null, "ping");
        listener(new SimpleInteractionHandler().registerInteraction(global), AutocompleteCreateListener.class)
                .onAutocompleteCreate(returning(AutocompleteCreateEvent.class, interaction));
        verify(global).runAutocomplete(interaction);
    }

    @Test
    void contextMenusRunTheCommandOfTheirKind() {
        var message = real(MessageContextMenuCommand.class, "info", true);
        var user = real(UserContextMenuCommand.class, "info", true);
        var handler = new SimpleInteractionHandler().registerInteraction(message).registerInteraction(user);
        var messageInfo = command(MessageContextMenuInteraction.class, null, "info");
        var userInfo = command(UserContextMenuInteraction.class, null, "info");
        // Both commands are named "info" and the events carry no server id, so only the kind in
        // the key tells them apart.
        listener(handler, MessageContextMenuCommandListener.class)
                .onMessageContextMenuCommand(returning(MessageContextMenuCommandEvent.class, messageInfo));
        listener(handler, UserContextMenuCommandListener.class)
                .onUserContextMenuCommand(returning(UserContextMenuCommandEvent.class, userInfo));
        verify(message).runCommand(messageInfo);
        verify(user).runCommand(userInfo);
    }

    @Test
    void componentsRunWhenTheirPrefixStartsTheCustomId() {
        // All three components share the prefix "vote", so only the class filter keeps each
        // listener to its own kind.
        var button = real(ButtonComponent.class, "vote");
        var menu = real(SelectMenuComponent.class, "vote");
        var modal = real(ModalComponent.class, "vote");
        var handler = new SimpleInteractionHandler().registerInteraction(button).registerInteraction(menu)
                .registerInteraction(modal);
        var yes = returning(ButtonInteraction.class, "vote:yes");
        // "no-vote" contains "vote" but does not start with it, so the button must stay idle.
        var other = returning(ButtonInteraction.class, "no-vote");
        var choice = returning(SelectMenuInteraction.class, "vote:1");
        var form = returning(ModalInteraction.class, "vote:form");
        var buttons = listener(handler, ButtonClickListener.class);
        buttons.onButtonClick(returning(ButtonClickEvent.class, yes));
        buttons.onButtonClick(returning(ButtonClickEvent.class, other));
        listener(handler, SelectMenuChooseListener.class)
                .onSelectMenuChoose(returning(SelectMenuChooseEvent.class, choice));
        listener(handler, ModalSubmitListener.class).onModalSubmit(returning(ModalSubmitEvent.class, form));
        verify(button).runButtonComponent(yes);
        verify(button, never()).runButtonComponent(other);
        verify(menu).runSelectMenuComponent(choice);
        verify(modal).runModalComponent(form);
    }

    @Test
    void unsupportedInteractionsAreRefused() {
        // An anonymous Interaction is neither a component nor a command.
        assertThrows(IllegalArgumentException.class,
                () -> new SimpleInteractionHandler().registerInteraction(new Interaction() { }));
        var server = real(ServerSlashCommand.class, "ping", "Ping");
        // The complex handler refuses a command that is not global when no server id is given; the
        // test relies on server not being global.
        assertThrows(IllegalArgumentException.class, () -> new ComplexInteractionHandler().registerInteraction(server));
    }
}
