// Stand-in for the Pollfish survey SDK, which is not rebuilt here: where the survey indicator sits.
package c.g.e;

public enum a_2 {
    MIDDLE_RIGHT
}
