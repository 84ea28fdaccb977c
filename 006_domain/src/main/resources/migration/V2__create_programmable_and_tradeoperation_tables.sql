-- Tables of the entities in entities/programmable/** and entities/tradeoperation/**.
-- Column names follow the Hibernate 5 defaults: field name as written, <field>_id for @OneToOne/@ManyToOne.

CREATE TABLE operator (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    number INTEGER NOT NULL,
    name TEXT,
    password INTEGER NOT NULL
);

CREATE TABLE section (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    number INTEGER NOT NULL,
    code TEXT
);

CREATE TABLE taxGroup (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    number INTEGER NOT NULL,
    shortName CHAR(1) NOT NULL,
    percent NUMERIC,
    type TEXT,
    taxationType TEXT
);

-- BaseSetting hierarchy (SINGLE_TABLE)
CREATE TABLE setting (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    discriminator VARCHAR(50) NOT NULL,
    booleanValue INTEGER,
    integerValue INTEGER,
    stringValue TEXT
);

-- BaseStaticDocumentEntry hierarchy (SINGLE_TABLE)
CREATE TABLE staticDocumentEntry (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    discriminator VARCHAR(50) NOT NULL,
    location TEXT,
    number INTEGER NOT NULL,
    stringData TEXT,
    fontType TEXT,
    barcodeData TEXT,
    type TEXT,
    graphicData BLOB
);

CREATE TABLE tradeOperation (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    type TEXT,
    openingDateTime TIMESTAMP,
    closingDateTime TIMESTAMP,
    domain_id INTEGER,
    modifier_id INTEGER,
    text TEXT,
    sum NUMERIC,
    totalSum NUMERIC,
    operator_id INTEGER,
    document_id INTEGER,
    parentTicket_id INTEGER,
    cashTakenSum NUMERIC,
    cashChangeSum NUMERIC,
    customerEmail TEXT,
    customerPhone TEXT,
    customerBIN TEXT,
    tag TEXT
);

CREATE TABLE tradeOperationParentTicket (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    rnm TEXT,
    ofdNumber TEXT,
    operationDateTime TIMESTAMP,
    totalSum NUMERIC,
    isRegisteredInOffline INTEGER NOT NULL
);

CREATE TABLE tradeOperationPayment (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    type TEXT,
    sum NUMERIC,
    tradeOperation_id INTEGER
);

-- BaseDomain hierarchy (SINGLE_TABLE)
CREATE TABLE tradeOperationDomain (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    discriminator VARCHAR(50) NOT NULL,
    correctionNumber TEXT,
    correctionSum NUMERIC,
    cardNumber TEXT,
    carNumber TEXT,
    currentFee NUMERIC,
    isOrder INTEGER,
    accountNumber TEXT,
    startDateTime TIMESTAMP,
    endDateTime TIMESTAMP
);

-- BaseEntry hierarchy (SINGLE_TABLE): CommodityItem, ModifierItem, GeneralModifier
CREATE TABLE tradeOperationEntry (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    discriminator VARCHAR(50) NOT NULL,
    sum NUMERIC,
    name TEXT,
    tradeOperation_id INTEGER,
    code INTEGER,
    price NUMERIC,
    quantity NUMERIC,
    section_id INTEGER,
    exciseStamp TEXT,
    physicalLabel TEXT,
    productId TEXT,
    barcode TEXT,
    ntin TEXT,
    measureUnitCode TEXT,
    type TEXT
);

-- BaseTax hierarchy (SINGLE_TABLE): EntryTax, GeneralTax
CREATE TABLE tradeOperationTax (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    discriminator VARCHAR(50) NOT NULL,
    taxGroup_id INTEGER,
    sum NUMERIC,
    turnover NUMERIC,
    turnoverWithoutTax NUMERIC,
    entry_id INTEGER,
    tradeOperation_id INTEGER
);
