package classtype;

import sn.w_2;

/**
 * Contract for items that can report their type as a w_2 value.
 */
public interface TypedItem {

    w_2 getType();
}
