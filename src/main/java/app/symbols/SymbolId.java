package app.symbols;

/**
 * Named quantities; ordinals serve as item ids, and each has the symbol a reader sees.
 */
public enum SymbolId {

    LineABGeneralCoefficientA("A"), LineABGeneralCoefficientB("B"), LineABGeneralCoefficientC("C");

    private final String symbol;

    SymbolId(String symbol) {
        this.symbol = symbol;
    }

    public String getSymbol() {
        return symbol;
    }
}
