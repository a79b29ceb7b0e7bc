// Stand-in for the Google Mobile Ads client broker.
package c.f.b.b.e.a;

public class gh2 {
}
