// Stand-in for kotlin's platform random base (AbstractPlatformRandom) under the name the copied
// ThreadLocalRandomProvider (app.random) uses: a subclass supplies the java.util.Random to draw from.
package app.platform;

import java.util.Random;

public abstract class RandomProvider {

    public abstract Random createRandom();
}
