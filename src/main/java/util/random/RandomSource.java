/*
 * Abstract source of ints with two shared instances built at class load: DEFAULT_SOURCE, which
 * forwards each call to SOURCE, and SOURCE itself, a RandomProvider.
 */
package util.random;

import java.io.Serializable;

public abstract class RandomSource {
	
	public static final DefaultSource DEFAULT_SOURCE;
	public static final RandomSource SOURCE;
	
	public abstract int nextInt();
	
	static {
		// DEFAULT_SOURCE reads SOURCE only when nextInt runs, so building it first is harmless.
		DEFAULT_SOURCE = new DefaultSource();
		SOURCE = new RandomProvider();
	}
	
	// Delegates to the platform source.
	public static final class DefaultSource extends RandomSource implements Serializable {
		
		@Override
		public final int nextInt() {
			return SOURCE.nextInt();
		}
	}
}
