package net.dorvobex.dih.interaction.component;

import org.javacord.api.interaction.ModalInteraction;

/**
 * A modal component which gets executed as soon as the set custom id gets
 * matched (see {@link ModalComponent#getCustomIdPrefix()})
 */
public abstract class ModalComponent extends AbstractComponent {

    protected ModalComponent(String customIdPrefix) {
        // The prefix is matched against the start of the modal's custom id, so extra data may
        // follow it.
        super(customIdPrefix);
    }

    /**
     * Executes as soon as this modal gets submitted
     *
     * @param modalInteraction the Interaction which gets passed by Javacord
     */
    public abstract void runModalComponent(ModalInteraction modalInteraction);
}
