package net.dorvobex.dih.handler;

/**
 * An {@link InteractionHandler} which serves every server command on every server
 */
public final class SimpleInteractionHandler extends InteractionHandler {

    public SimpleInteractionHandler() {
        // Server commands are served on every server, whatever their server id.
        super(ComplexityMode.SIMPLE);
    }
}
