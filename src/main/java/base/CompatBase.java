package base;

/**
 * Kept as the superclass that DeprecatedCompatAlias renames; it carries no state of its own.
 */
public class CompatBase {
}
