package valvozo;

/**
 * Has no members and nothing in this code uses it.
 */
public class JDBinFindInList {
}
