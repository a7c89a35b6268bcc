// Stand-in for kotlinx.coroutines' ChildCancelledException under its R8 name Z5.j_2 (used by Z5/m_2).
package Z5;

import java.util.concurrent.CancellationException;

final class j_2 extends CancellationException {
}
