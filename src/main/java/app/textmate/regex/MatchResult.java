package app.textmate.regex;

/**
 * One regex match: the index of the matching pattern in its scanner and the start and length of
 * each capture group.
 */
public interface MatchResult {

    int getIndex();

    int count();

    int getStart(int group);

    int getLength(int group);
}
