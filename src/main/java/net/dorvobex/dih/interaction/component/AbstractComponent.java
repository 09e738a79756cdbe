package net.dorvobex.dih.interaction.component;

import net.dorvobex.dih.interaction.Interaction;

/**
 * The base class for all message components.<br>
 * It uses the
 * {@link org.javacord.api.entity.message.component.Component#getCustomId()} as a custom id prefix.
 */
public abstract class AbstractComponent implements Interaction {

    private final String customIdPrefix;

    protected AbstractComponent(String customIdPrefix) {
        // Stored unchanged; a null or empty prefix is not rejected here.
        this.customIdPrefix = customIdPrefix;
    }

    /**
     * Gets the custom id prefix. The {@link AbstractComponent} uses the set
     * custom id as <i>prefix</i>. This is because you may want to add
     * more information to the custom id that you set in
     * {@link org.javacord.api.entity.message.component.Component}.
     *
     * @return the custom id prefix
     */
    public String getCustomIdPrefix() {
        // Matching is by prefix, so a prefix that is itself a prefix of another component's custom
        // id can route both to this component.
        return this.customIdPrefix;
    }
}
