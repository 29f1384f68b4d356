package app.fiscal4
