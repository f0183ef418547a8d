// Stand-in for the Pollfish survey SDK, which is not rebuilt here: the survey user not eligible callback.
package c.g.h;

public interface e_2 {
    void r();
}
