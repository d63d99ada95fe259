            Table WAREHOUSE {
                WAREHOUSE_ID NUMBER(10) NOT NULL;
                NAME VARCHAR2(80);
            };
