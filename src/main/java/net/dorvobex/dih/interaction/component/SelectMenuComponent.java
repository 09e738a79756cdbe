package net.dorvobex.dih.interaction.component;

import org.javacord.api.interaction.SelectMenuInteraction;

/**
 * A select menu component which gets executed as soon as
 * the set custom id gets matched (see
 * {@link SelectMenuComponent#getCustomIdPrefix()})
 */
public abstract class SelectMenuComponent extends AbstractComponent {

    protected SelectMenuComponent(String customIdPrefix) {
        // The prefix is matched against the start of the select menu's custom id, so per-message
        // data may be appended after it.
        super(customIdPrefix);
    }

    /**
     * Executes as soon as user makes a selection in the
     * {@link org.javacord.api.entity.message.component.SelectMenu}
     *
     * @param selectMenuInteraction the Interaction which gets passed by Javacord
     */
    public abstract void runSelectMenuComponent(SelectMenuInteraction selectMenuInteraction);
}
