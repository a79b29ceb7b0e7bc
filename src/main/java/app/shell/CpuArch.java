/*
 * Enumerates CPU architecture values, with NONE as a fifth value outside the four named
 * architectures.
 */
package app.shell;

public enum CpuArch {
	ARMv7,
	ARM64,
	x86,
	x86_64,
	NONE
}
