package obletia.ui;
