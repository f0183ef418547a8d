// Stand-in for the Pollfish survey SDK, which is not rebuilt here: the survey closed callback.
package c.g.h;

public interface c_2 {
    void e();
}
