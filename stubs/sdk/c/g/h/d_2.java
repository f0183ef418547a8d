// Stand-in for the Pollfish survey SDK, which is not rebuilt here: the survey opened callback.
package c.g.h;

public interface d_2 {
    void i();
}
