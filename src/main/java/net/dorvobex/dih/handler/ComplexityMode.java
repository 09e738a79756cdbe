package net.dorvobex.dih.handler;

/**
 * enum for holding the complexity of an application command
 *
 * <ul>
 *   <li>
 *       {@code SIMPLE} - No subcommands and/or subcommand groups. The Handler won't
 *       forward the {@link org.javacord.api.interaction.SlashCommandInteraction}.
 *   </li>
 *   <li>
 *       {@code COMPLEX} - Has subcommands and/or subcommand groups.The Handler will
 *       decide where to forward the
 *       {@link org.javacord.api.interaction.SlashCommandInteraction}.
 *   </li>
 * </ul>
 */
enum ComplexityMode {
    /**
     * The handler branches on these two constants, so a new mode needs a matching branch wherever
     * the handler switches on complexity.
     */
    SIMPLE, COMPLEX;
}
