package net.dorvobex.dih.interaction;

/**
 * Base interface of all interactions
 */
public interface Interaction {
}
