// Stand-in for the range seekbar's final-value listener (fired when a drag ends).
package c.c.a.a;

public interface b_2 {
    void a(Number minValue, Number maxValue);
}
