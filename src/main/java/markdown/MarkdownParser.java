package markdown;

import org.commonmark.internal.DocumentParser;
import org.commonmark.node.Document;
import org.commonmark.parser.InlineParserFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * One markdown parse on commonmark's DocumentParser. The lines handed in are gathered, and
 * finalizeBlocks parses them as one document into documentBlockParser.document. Its block parsers
 * have then parsed their inlines already, so allBlockParsers stays empty.
 */
public final class MarkdownParser {

    public static final Set CORE_TYPES = DocumentParser.getDefaultBlockParserTypes();

    public final DocumentParser parser;
    public final StringBuilder lines = new StringBuilder();
    public final ArrayList activeBlockParsers = new ArrayList<>();
    public final ArrayList allBlockParsers = new ArrayList<>();
    public final LinkedHashMap definitions = new LinkedHashMap<>();
    public final ArrayList delimiterProcessors;
    public final InlineParserFactory inlineParserFactory;
    public final MarkdownParser documentBlockParser = this;
    public Document document;

    public MarkdownParser(ArrayList blockFactories, InlineParserFactory inlineParserFactory, ArrayList delimiterProcessors) {
        this.inlineParserFactory = inlineParserFactory;
        this.delimiterProcessors = delimiterProcessors;
        parser = new DocumentParser(blockFactories, inlineParserFactory, delimiterProcessors);
    }

    public void parseLine(String line) {
        lines.append(line).append('\n');
    }

    public void finalizeBlocks(List blockParsers) {
        document = parser.parse(lines.toString());
    }
}
