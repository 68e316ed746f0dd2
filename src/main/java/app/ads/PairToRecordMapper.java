/*
 * Stateless mapper that turns a Tuples.Pair into a SignalRecord of its first and second values.
 */
package app.ads;

public final class PairToRecordMapper implements Mapper
{
	public static final PairToRecordMapper INSTANCE = new PairToRecordMapper();

	@Override // Mapper
	public final Object map(Object pair) {
    	final Tuples.Pair pair2 = (Tuples.Pair) pair;return new SignalRecord(pair2.first, pair2.second);
	}
}
