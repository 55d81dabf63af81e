package d.h;

/**
 * Stand-in for an obfuscated helper of the original build that the favourites fragment only
 * creates; nothing calls into it.
 */
public class b_2 {
}
