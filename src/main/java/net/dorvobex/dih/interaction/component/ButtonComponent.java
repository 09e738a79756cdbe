package net.dorvobex.dih.interaction.component;

import org.javacord.api.interaction.ButtonInteraction;

/**
 * A button component which gets executed as soon as the set custom id gets
 * matched (see {@link ButtonComponent#getCustomIdPrefix()})
 */
public abstract class ButtonComponent extends AbstractComponent {

    protected ButtonComponent(String customIdPrefix) {
        // The prefix is matched against the start of the button's custom id, so extra data may
        // follow it.
        super(customIdPrefix);
    }

    /**
     * Executes as soon as button is pressed
     *
     * @param buttonInteraction the Interaction which gets passed by Javacord
     */
    public abstract void runButtonComponent(ButtonInteraction buttonInteraction);
}
