package display;

/**
 * What the mediation core hands an ad when it shows it.
 */
public class ShowContext {
}
