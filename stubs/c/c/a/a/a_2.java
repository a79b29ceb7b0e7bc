// Stand-in for the range seekbar's change listener.
package c.c.a.a;

public interface a_2 {
    void a(Number minValue, Number maxValue);
}
