/*
 * Stand-in for an obfuscated helper of the original build that the favourites fragment only
 * creates; nothing calls into it.
 */
package d.h;

public class b_2 {
}
