// Stand-in for the ExoPlayer track selector; c_2.t_2 stands for its default parameters.
package c.f.b.a.o0;

public class b_2 {
    public b_2(Object trackSelectionFactory) {
    }

    public static class c_2 {
        public static final c_2 t_2 = new c_2();
    }
}
