/*
 * Callback pair for a gs.o_2 call: q receives an e0_2 response, and s receives an IOException.
 */
package cs;

import java.io.IOException;

public interface e_2 {

    void q(gs.o_2 call, e0_2 response);

    void s(gs.o_2 call, IOException e);
}
