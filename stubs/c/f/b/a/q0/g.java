// Stand-in for the ExoPlayer data source; a_2 is its factory.
package c.f.b.a.q0;

public interface g {
    interface a_2 {
    }
}
